package net.jalbetro.minefire.application.builder;

import net.jalbetro.minefire.application.helpers.BuilderChatManager;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class LightBuilder {

    /**
     * Lights go on a staggered grid one block in from each side at maxY - 1, and only where the
     * client's world shows air.
     */
    public static void addInteriorLights(class_310 client, class_2338 pos1, class_2338 pos2) {
        if (client == null || client.field_1724 == null) return;

        int minX = Math.min(pos1.method_10263(), pos2.method_10263());
        int minZ = Math.min(pos1.method_10260(), pos2.method_10260());

        int maxX = Math.max(pos1.method_10263(), pos2.method_10263());
        int maxY = Math.max(pos1.method_10264(), pos2.method_10264());
        int maxZ = Math.max(pos1.method_10260(), pos2.method_10260());

        // Place lights one block below the highest Y of the marked area
        int lightY = maxY - 1; 
        
        // Skip areas too small for interior lighting
        int spanX = maxX - minX;
        int spanZ = maxZ - minZ;
        // Spans count gaps, so each side needs at least 4 blocks, e.g. x from 0 to 3.
        if (spanX < 3 || spanZ < 3) {
            client.field_1724.method_7353(class_2561.method_30163("§eRoom too small for interior lighting."), true);
            return;
        }

        int startX = minX + 1;
        int endX = maxX - 1;
        int startZ = minZ + 1;
        int endZ = maxZ - 1;

        int spacing = 4; // Distance between lights
        int placed = 0;

        for (int z = startZ; z <= endZ; z += spacing) {
            // Stagger every other row; floorDiv keeps the rows alternating across z = 0
            int xOffset = (Math.floorDiv(z, spacing) % 2 == 0) ? 0 : (spacing / 2);
            
            // For x and z in 1..9: z=1 (z/4=0) gets x=1,5,9; z=5 (z/4=1) gets x=3,7; z=9 gets
            // x=1,5,9 again.
            for (int x = startX + xOffset; x <= endX; x += spacing) {
                class_2338 lightPos = new class_2338(x, lightY, z);

                // Only place into air blocks
                if (client.field_1687 != null && client.field_1687.method_8320(lightPos).method_26215()) {
                    // place minecraft:light with a setblock command via BuilderChatManager
                    BuilderChatManager.sendQuietBuilderCommand(client, "setblock " + x + " " + lightY + " " + z + " minecraft:light[level=15]");
                    // Counts commands sent, not placements the server confirmed.
                    placed++;
                }
            }
        }

        client.field_1724.method_7353(class_2561.method_30163("§aPlaced " + placed + " hidden light blocks."), true);
    }
}
