/*
 * Holds two static corner positions and copies them into a selection through quiet commands.
 * syncWorldEdit fails with a message unless both corners are set. It then sends /pos1 and /pos2
 * through BuilderChatManager, so their feedback falls inside that class's quiet window.
 */
package net.jalbetro.minefire.application.helpers;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class BuildMemory {
    public static class_2338 START_POS = null;
    public static class_2338 DIR_POS = null;

    public static boolean syncWorldEdit(class_310 client) {
        if (client == null || client.field_1724 == null) {
            return false;
        }

        if (START_POS == null || DIR_POS == null) {
            client.field_1724.method_7353(class_2561.method_30163("§cError: Please mark 2 corners with your Builder Remote first!"), true);
            return false;
        }

        // The coordinates are joined with commas; for example, corner (1, 64, -2) becomes "/pos1
        // 1,64,-2".
        BuilderChatManager.sendQuietBuilderCommand(client, "/pos1 " + START_POS.method_10263() + "," + START_POS.method_10264() + "," + START_POS.method_10260());
        BuilderChatManager.sendQuietBuilderCommand(client, "/pos2 " + DIR_POS.method_10263() + "," + DIR_POS.method_10264() + "," + DIR_POS.method_10260());
        // True only means both commands were sent, not that they succeeded.
        return true;
    }
}
