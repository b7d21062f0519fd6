package net.minecraftforge.registries;

/** Stand-in for Forge's RegisterEvent: the host posts it when the registries are filled. */
public class RegisterEvent {
}
