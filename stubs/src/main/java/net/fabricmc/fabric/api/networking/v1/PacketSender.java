// Stand-in for Fabric API's PacketSender: the sender handed to connection events (unused here).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender { }
