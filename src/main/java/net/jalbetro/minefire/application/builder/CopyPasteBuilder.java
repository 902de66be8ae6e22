/*
 * Copies and pastes a marked region through chat commands sent with BuilderChatManager, using the
 * corners kept in BuildMemory. copySelection selects START_POS to DIR_POS, moves the player to the
 * region's minimum corner, copies, then moves the player back, and records the size in
 * ClipboardMemory. pasteSelection moves the player one block above START_POS, pastes, then moves
 * the player back. The teleports line copy and paste up, because WorldEdit stores and places the
 * clipboard relative to the player's position. pasteSelection clears START_POS, so each paste
 * needs a new click.
 */
package net.jalbetro.minefire.application.builder;

import java.util.Locale;

import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.application.helpers.BuilderChatManager;
import net.jalbetro.minefire.application.helpers.ClipboardMemory;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class CopyPasteBuilder {

    public static void copySelection(class_310 client) {
        if (client == null || client.field_1724 == null) return;

        // Both corners are needed; if either is missing, no command is sent and ClipboardMemory is
        // left unchanged.
        if (BuildMemory.START_POS != null && BuildMemory.DIR_POS != null) {
            class_2338 pos1 = BuildMemory.START_POS;
            class_2338 pos2 = BuildMemory.DIR_POS;

            // The anchor is the per-axis minimum of the corners: (10,64,5) and (7,70,8) give
            // (7,64,5).
            int anchorX = Math.min(pos1.method_10263(), pos2.method_10263());
            int anchorY = Math.min(pos1.method_10264(), pos2.method_10264());
            int anchorZ = Math.min(pos1.method_10260(), pos2.method_10260());

            // Saved before any teleport so the final command can return the player here.
            double origX = client.field_1724.method_23317();
            double origY = client.field_1724.method_23318();
            double origZ = client.field_1724.method_23321();

            // Set selection points first
            BuilderChatManager.sendQuietBuilderCommand(client, "/pos1 " + pos1.method_10263() + "," + pos1.method_10264() + "," + pos1.method_10260());
            // The selection is set before the teleport and the copy, so /copy acts on these
            // corners.
            BuilderChatManager.sendQuietBuilderCommand(client, "/pos2 " + pos2.method_10263() + "," + pos2.method_10264() + "," + pos2.method_10260());

            // Move Player to the minimum corner anchor
            BuilderChatManager.sendQuietBuilderCommand(client, String.format(Locale.US, "tp @s %d %d %d", anchorX, anchorY, anchorZ));

            // Sizes count both end blocks: the same corners give 4 × 7 × 4.
            int sizeX = Math.abs(pos1.method_10263() - pos2.method_10263()) + 1;
            int sizeY = Math.abs(pos1.method_10264() - pos2.method_10264()) + 1;
            int sizeZ = Math.abs(pos1.method_10260() - pos2.method_10260()) + 1;

            // These fields are written only after a valid selection; rotation is reset to 0 so a
            // new copy starts unrotated.
            ClipboardMemory.sizeX = sizeX;
            ClipboardMemory.sizeY = sizeY;
            ClipboardMemory.sizeZ = sizeZ;
            ClipboardMemory.hasCopied = true;
            ClipboardMemory.rotation = 0.0f; // Reset rotation when copying a new object

            // Execute WorldEdit copy
            BuilderChatManager.sendQuietBuilderCommand(client, "/copy");

            // Turn off WorldEdit Selection Cuboids
            BuilderChatManager.sendQuietBuilderCommand(client, "/drawsel off");

            // Teleport Player Back instantly
            BuilderChatManager.sendQuietBuilderCommand(client, String.format(Locale.US, "tp @s %.2f %.2f %.2f", origX, origY, origZ));

            // Sent after the return teleport; it reports only the anchor's Y.
            client.field_1724.method_7353(class_2561.method_30163("§aStructure copied! (Anchor locked to bottom corner: " + anchorY + ")"), true);
        } else {
            client.field_1724.method_7353(class_2561.method_30163("§cError: Please mark Start (R-Click) and Direction (Shift+R-Click)!"), true);
        }
    }

    public static void pasteSelection(class_310 client) {
        if (client == null || client.field_1724 == null) return;

        // Only START_POS is needed here; DIR_POS is ignored.
        if (BuildMemory.START_POS != null) {
            class_2338 target = BuildMemory.START_POS;
            
            // The return teleport formats these with %.2f under Locale.US, so the decimal
            // separator is always "." whatever the default locale.
            double origX = client.field_1724.method_23317();
            double origY = client.field_1724.method_23318();
            double origZ = client.field_1724.method_23321();

            // anchor the paste exactly 1 block above the clicked blueprint starting corner
            int pasteX = target.method_10263();
            // START_POS (12,63,-4) sends the player to (12,64,-4) before /paste -a.
            int pasteY = target.method_10264() + 1;
            int pasteZ = target.method_10260();

            // Teleport Player to Paste Target
            BuilderChatManager.sendQuietBuilderCommand(client, String.format(Locale.US, "tp @s %d %d %d", pasteX, pasteY, pasteZ));

            // Execute Pasting
            BuilderChatManager.sendQuietBuilderCommand(client, "/paste -a");
            
            // Return player back to original position
            BuilderChatManager.sendQuietBuilderCommand(client, String.format(Locale.US, "tp @s %.2f %.2f %.2f", origX, origY, origZ));

            // START_POS is cleared only on this success path.
            client.field_1724.method_7353(class_2561.method_30163("§aStructure pasted perfectly on target!"), true);
            
            // Clear the paste target
            BuildMemory.START_POS = null;
        } else {
            // No command is sent and BuildMemory is left unchanged.
            client.field_1724.method_7353(class_2561.method_30163("§cError: Please Right-Click a block with your remote to set the paste target!"), true);
        }
    }
}
