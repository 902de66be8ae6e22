/*
 * Builds a straight oak staircase from START_POS toward DIR_POS through the WorldEdit API on the
 * local server. buildMarkedStairs picks a horizontal facing from the two marks and opens an
 * EditSession for the server-side player. For each step it places a stair, two planks ahead and
 * air above, then clears a landing, closes the session and adds it to the player's history.
 * placeBlock turns forward, up and right offsets into world coordinates, and resolveBlockState
 * maps the block strings used here to WorldEdit states.
 */
package net.jalbetro.minefire.application.builder;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extension.platform.Actor;
import com.sk89q.worldedit.fabric.FabricAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.registry.state.Property;
import com.sk89q.worldedit.world.block.BlockState;
import com.sk89q.worldedit.world.block.BlockTypes;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class StairBuilder {

    /**
     * height is the number of steps. With height 0 the loop does not run, but the landing still
     * clears three blocks above the start.
     */
    public static void buildMarkedStairs(class_310 client, int height) {
        if (client == null || client.field_1724 == null) return;

        // check both points set
        if (BuildMemory.START_POS != null && BuildMemory.DIR_POS != null) {
            // (step requires singleplayer/LAN to get the local server)
            if (client.method_1576() == null) {
                client.field_1724.method_7353(class_2561.method_30163("§cStair builder requires a singleplayer/LAN world!"), true);
                return;
            }

            class_2338 start = BuildMemory.START_POS;
            class_2338 target = BuildMemory.DIR_POS;

            // determine facing direction based on the absolute difference between X and Z mark
            int dx = target.method_10263() - start.method_10263();
            int dz = target.method_10260() - start.method_10260();

            class_2350 facing;
            // The axis with the larger absolute difference wins and ties go to Z. dx=3, dz=-5
            // gives field_11043; dx=dz=2 gives field_11035, and two equal marks give field_11043.
            if (Math.abs(dx) > Math.abs(dz)) {
                facing = (dx > 0) ? class_2350.field_11034 : class_2350.field_11039; // East or West
            } else {
                facing = (dz > 0) ? class_2350.field_11035 : class_2350.field_11043; // South or North
            }

            int startX = start.method_10263();
            // The stairs start one block above START_POS.
            int startY = start.method_10264() + 1;
            int startZ = start.method_10260();

            // calculate right-side vector relative to the stair facing
            int fwdX = facing.method_10148(); 
            int fwdZ = facing.method_10165();
            // Right is forward turned a quarter turn: forward (1,0) gives right (0,1). Every call
            // below passes r=0, so right never shifts a position here.
            int rightX = -fwdZ;
            int rightZ = fwdX;

            // The facing name is put into a string that resolveBlockState parses back into a
            // state.
            String stairState = "oak_stairs[facing=" + facing.method_10151() + "]";

            EditSession editSession = null;
            try {
                // safely resolve the physical server-side player linking to our client session
                class_3222 serverPlayer = client.method_1576().method_3760().method_14602(client.field_1724.method_5667());
                // If the lookup by the client player's id returns null, the method stops before
                // any session is opened.
                if (serverPlayer == null) {
                    client.field_1724.method_7353(class_2561.method_30163("§cCould not resolve server-side player!"), true);
                    return;
                }

                Actor actor = FabricAdapter.adaptPlayer(serverPlayer);

                LocalSession localSession = WorldEdit.getInstance().getSessionManager().get(actor);
                // The edit session comes from the player's LocalSession so that remember below can
                // add it to that player's history.
                editSession = localSession.createEditSession(actor);

                // Trace with start (0,64,0) facing east, where startY is 65. Step 2 puts a stair
                // at (2,67,0), planks at (3,67,0) and (4,67,0), and air at (2,68..70,0). The plank
                // at f+1 sits under the next step's stair.
                for (int step = 0; step < height; step++) {
                    // place the oak stairs step relative to forward step
                    placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step, step, stairState);
                    
                    // place planks ahead of the step at the same height
                    placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step, step + 1, "oak_planks");
                    placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step, step + 2, "oak_planks");

                    // clear headroom above the step
                    placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step + 1, step, "air");
                    placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step + 2, step, "air");
                    placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step + 3, step, "air");

                    // carve out forward walking height clearance over the stairs
                    if (step + 1 < height) {
                        placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step + 2, step + 1, "air");
                        placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, step + 3, step + 1, "air");
                    }
                }

                // carve out top landing area clearance
                placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, height, height, "air");
                placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, height + 1, height, "air");
                placeBlock(editSession, startX, startY, startZ, fwdX, fwdZ, rightX, rightZ, 0, height + 2, height, "air");

                // commit
                editSession.close();
                localSession.remember(editSession);

                client.field_1724.method_7353(class_2561.method_30163("Stairs Built Facing " + facing.method_10151() + " with " + height + " steps"), true);
            } catch (Exception e) {
                // The session is closed even on failure, which also flushes any changes already
                // queued. placeBlock catches its own errors, so this catch mostly sees failures in
                // finding the player, opening the session, committing or sending messages.
                if (editSession != null) {
                    try { editSession.close(); } catch (Exception ignored) {}
                }
                client.field_1724.method_7353(class_2561.method_30163("§cError: " + e.getMessage()), true);
                e.printStackTrace();
            }
        } else {
            client.field_1724.method_7353(class_2561.method_30163("§cError: Please mark Start (R-Click) and Direction (Shift+R-Click) first!"), true);
        }
    }

    // convert right/up/forward offsets into world coordinates and place the block
    private static void placeBlock(EditSession editSession, int startX, int startY, int startZ, 
                                   int fwdX, int fwdZ, int rightX, int rightZ, int r, int u, int f, String block) {
        // Offsets are measured along the forward and right axes: facing east (fwd 1,0) with f=3,
        // u=2 from (0,65,0) gives (3,67,0).
        int finalX = startX + (rightX * r) + (fwdX * f);
        int finalY = startY + u;
        int finalZ = startZ + (rightZ * r) + (fwdZ * f);

        // A failed block is printed and skipped, so the rest of the staircase is still placed.
        try {
            editSession.setBlock(BlockVector3.at(finalX, finalY, finalZ), resolveBlockState(block));
        } catch (Exception e) {
            System.out.println("Error placing block at " + finalX + "," + finalY + "," + finalZ + ": " + e.getMessage());
        }
    }

    /**
     * "oak_stairs[facing=east]" splits into base "oak_stairs" and properties "facing=east". Any
     * other bracketed base, and any plain name other than "oak_planks" or "air", becomes stone.
     */
    private static BlockState resolveBlockState(String block) {
        if (block.contains("[")) {
            String baseBlock = block.substring(0, block.indexOf('['));
            String properties = block.substring(block.indexOf('[') + 1, block.indexOf(']'));
            
            switch (baseBlock) {
                case "oak_stairs":
                    BlockState blockState = BlockTypes.OAK_STAIRS.getDefaultState();
                    try {
                        Property<Object> facingProperty = BlockTypes.OAK_STAIRS.getProperty("facing");
                        if (facingProperty != null && properties.contains("facing=")) {
                            // Takes the text after "facing=" up to the next comma. It is matched
                            // case-insensitively against the property's values, and if nothing
                            // matches the default stair state is kept.
                            String facingValue = properties.split("facing=")[1].split(",")[0].trim().toLowerCase();
                            Object matchedValue = facingProperty.getValues().stream()
                                .filter(v -> v.toString().equalsIgnoreCase(facingValue))
                                .findFirst()
                                .orElse(null);
                            if (matchedValue != null) {
                                blockState = blockState.with(facingProperty, matchedValue);
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("Error setting facing: " + e.getMessage());
                    }
                    return blockState;
                default:
                    return BlockTypes.STONE.getDefaultState();
            }
        }
        
        switch (block) {
            case "oak_planks": return BlockTypes.OAK_PLANKS.getDefaultState();
            case "air": return BlockTypes.AIR.getDefaultState();
            default: return BlockTypes.STONE.getDefaultState();
        }
    }
}
