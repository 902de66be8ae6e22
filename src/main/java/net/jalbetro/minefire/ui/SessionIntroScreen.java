/*
 * Shows a welcome panel with three buttons: Introduction switches to BlueprintMechanicsScreen
 * through method_1507, Ok closes, and Don't show again calls
 * TutorialState.setSessionIntroEnabled(false) before closing. Render draws only three fixed lines
 * of text above the buttons.
 */
package net.jalbetro.minefire.ui;

import net.jalbetro.minefire.application.helpers.TutorialState;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Intro panel with a link to the help pages and an option to stop showing it.
 */
public class SessionIntroScreen extends class_437 {

    public SessionIntroScreen() {
        super(class_2561.method_30163("MineFire Intro"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        // Skipped when field_22787 is null, in which case the button does nothing and this screen
        // stays.
        method_37063(class_4185.method_46430(class_2561.method_30163("Introduction"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new BlueprintMechanicsScreen());
            }
        })
                .method_46434(centerX - 100, y + 26, 200, 20)
                .method_46431());

        // Ok spans centerX-100 to -4 and Don't show again spans +4 to +100, together matching the
        // 200-wide Introduction button on the row below.
        method_37063(class_4185.method_46430(class_2561.method_30163("Ok"), button -> this.method_25419())
                .method_46434(centerX - 100, y, 96, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_30163("Don't show again"), button -> {
            // Runs before method_25419, so the setting is changed by the same click that closes
            // the screen.
            TutorialState.setSessionIntroEnabled(false);
            this.method_25419();
        })
                .method_46434(centerX + 4, y, 96, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2;

        // Text rows step 24 pixels from y-74 to y-26, ending above the buttons at y; the V key
        // named here is also the key that closes EvacuationToolScreen.
        context.method_27534(field_22793, class_2561.method_30163("Welcome to MineFire"), centerX, y - 74, 0xFFFFFF);
        context.method_27534(field_22793, class_2561.method_30163("Press 'B' to equip the Builder Tool"), centerX, y - 50, 0xFFFFFF);
        context.method_27534(field_22793, class_2561.method_30163("Press 'V' to equip the Evacuation Tool"), centerX, y - 26, 0xFFFFFF);
    }
}
