/*
 * Shows a four-page help screen whose text comes from two parallel static arrays, both indexed by
 * currentPage. The Previous and Next handlers move currentPage within bounds and then call
 * updateNavigationButtons, which sets field_22763 on those two buttons to match whether a
 * neighbouring page exists. method_25394 reads currentPage on every frame, so a page change
 * appears on the next render without rebuilding any widgets.
 */
package net.jalbetro.minefire.ui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen that explains how to use the blueprint system.
 */
public class BlueprintMechanicsScreen extends class_437 {
    /**
     * Zero-based page index, kept between 0 and PAGE_TITLES.length - 1 by the button handlers;
     * method_25426 does not reset it, so rebuilding the widgets keeps the current page.
     */
    private int currentPage = 0;
    private class_4185 previousButton;
    private class_4185 nextButton;

    /**
     * PAGE_TITLES.length is the page count for both navigation and the counter text, so PAGE_LINES
     * needs an entry at every index of this array or rendering that page fails.
     */
    private static final String[] PAGE_TITLES = {
            "Blueprint",
            "Building",
            "Copy & Paste Structures",
            "Models"
    };

    /**
     * Each inner array is one page's body, drawn one string per row; the longest page here has
     * seven rows.
     */
    private static final String[][] PAGE_LINES = {
            {
                    "1. Left-click the target block with the Builder Tool",
                    "2. Open the build tool menu with B",
                    "3. Select a blueprint from the file list",
                    "4. Adjust size",
                    "5. Click Load Blueprint"
            },
            {
                    "1. Mark two corners with the Builder Tool",
                    "2. Open the Builder menu with B",
                    "3. Use Set Block (or F) to fill your selected area",
                    "4. Use Add Ceiling/Add Stairs for quick structure work",
                    "5. Use Undo (or Ctrl+Z) if needed"
            },
            {
                    "1. Mark the structure area with the Builder Tool",
                    "2. Open the Builder menu with B",
                    "3. Click Copy to copy the selected area",
                    "4. Move where you want the structure",
                    "5. Rotate if needed, then click Paste"
            },
            {
                    "Save:",
                    "1. Mark your model area and open Builder menu (B)",
                    "2. In Model section, enter a name and click Save",
                    "3. Use Refresh to reload model file list",
                    "Load:",
                    "1. Select a model file from the dropdown",
                    "2. Click Paste to place the selected model"
            }
    };

    public BlueprintMechanicsScreen() {
        super(class_2561.method_30163("MineFire Help"));
    }

    @Override
    protected void method_25426() {
        // Buttons are placed relative to half of field_22789 and field_22790: Previous spans
        // centerX-154 to -64, Close -45 to +45 and Next +64 to +154, leaving equal 19-pixel gaps.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        previousButton = this.method_37063(
                class_4185.method_46430(class_2561.method_30163("Previous"), button -> {
                            // Checking the bound here as well keeps currentPage in range
                            // regardless of the buttons' field_22763 state.
                            if (currentPage > 0) {
                                currentPage--;
                                updateNavigationButtons();
                            }
                        })
                        .method_46434(centerX - 154, y + 66, 90, 20)
                        .method_46431()
        );

        nextButton = this.method_37063(
                class_4185.method_46430(class_2561.method_30163("Next"), button -> {
                            if (currentPage < PAGE_TITLES.length - 1) {
                                currentPage++;
                                updateNavigationButtons();
                            }
                        })
                        .method_46434(centerX + 64, y + 66, 90, 20)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_30163("Close"), button -> this.method_25419())
                        .method_46434(centerX - 45, y + 66, 90, 20)
                        .method_46431()
        );

        // Derives the starting button states from currentPage; on page 0 Previous starts with
        // field_22763 false, and after a rebuild on the last page Next does.
        updateNavigationButtons();
    }

    private void updateNavigationButtons() {
        // The null checks let this run before method_25426 has created the buttons.
        if (previousButton != null) {
            previousButton.field_22763 = currentPage > 0;
        }
        if (nextButton != null) {
            nextButton.field_22763 = currentPage < PAGE_TITLES.length - 1;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Text drawn after these two calls is painted over whatever they draw.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        context.method_27534(
                this.field_22793,
                class_2561.method_30163("Help: " + PAGE_TITLES[currentPage]),
                centerX,
                y - 106,
                0xFFFFFF
        );

        // Shows the one-based page number, so currentPage 1 renders as Page 2 / 4, in a different
        // color value from the title.
        context.method_27534(
                this.field_22793,
                class_2561.method_30163("Page " + (currentPage + 1) + " / " + PAGE_TITLES.length),
                centerX,
                y - 90,
                0xAAAAAA
        );

        // Rows start at y-66 and step 18, so the seven-row last page ends at y+42, clear of the
        // buttons at y+66.
        int lineY = y - 66;
        for (String line : PAGE_LINES[currentPage]) {
            context.method_27534(
                    this.field_22793,
                    class_2561.method_30163(line),
                    centerX,
                    lineY,
                    0xFFFFFF
            );
            lineY += 18;
        }
    }
}
