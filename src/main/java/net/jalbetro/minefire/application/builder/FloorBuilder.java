package net.jalbetro.minefire.application.builder;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.application.helpers.BuilderChatManager;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Lays a one-block-thick layer of blockType above the marked box, then adds lights using the
 * original marks, not the floor corners.
 */
public class FloorBuilder {

    /**
     * blockType is passed to /set unchanged, so it must already be a valid WorldEdit pattern.
     */
    public static void buildSmartFloor(class_310 client, String blockType) {
        if (client == null || client.field_1724 == null) return;

        // Only check if we have both points to make an area
        if (BuildMemory.START_POS != null && BuildMemory.DIR_POS != null) {
            class_2338 pos1 = BuildMemory.START_POS;
            class_2338 pos2 = BuildMemory.DIR_POS;

            // Find the corners of the box the user marked
            int minX = Math.min(pos1.method_10263(), pos2.method_10263());
            int minZ = Math.min(pos1.method_10260(), pos2.method_10260());

            int maxX = Math.max(pos1.method_10263(), pos2.method_10263());
            int maxY = Math.max(pos1.method_10264(), pos2.method_10264());
            int maxZ = Math.max(pos1.method_10260(), pos2.method_10260());

            // Our floor is exactly one block above the highest Y point
            int floorY = maxY + 1;

            // Move WorldEdit selection
            BuilderChatManager.sendQuietBuilderCommand(client, "/pos1 " + minX + "," + floorY + "," + minZ);
            // Both corners share floorY, so the selection is one block thick; e.g. marks at y=60
            // and y=64 put the floor at y=65.
            BuilderChatManager.sendQuietBuilderCommand(client, "/pos2 " + maxX + "," + floorY + "," + maxZ);

            // Set the floor blocks 
            BuilderChatManager.sendQuietBuilderCommand(client, "/set " + blockType);

            // Add internal hidden lights
            LightBuilder.addInteriorLights(client, pos1, pos2);

            client.field_1724.method_7353(class_2561.method_30163("§aFloor added one block above the selected area!"), true);
        } else {
            client.field_1724.method_7353(class_2561.method_30163("§cError: Please mark both corners with the Builder Remote first!"), true);
        }
    }
}
