package net.minecraftforge.fml.event.lifecycle;

/** Stand-in for Forge's FMLCommonSetupEvent. */
public class FMLCommonSetupEvent {
    /** Runs the work, here on the thread that fires the event. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
