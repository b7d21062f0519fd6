package net.minecraftforge.registries;

/** Stand-in for Forge's RegistryObject: the entry, once the host has registered it. */
public class RegistryObject<T> {
    T value;

    public T get() {
        return value;
    }
}
