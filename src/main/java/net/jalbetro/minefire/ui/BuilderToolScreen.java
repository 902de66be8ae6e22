package net.jalbetro.minefire.ui;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.jalbetro.minefire.MineFireClient;
import net.jalbetro.minefire.application.builder.BlueprintBuilder;
import net.jalbetro.minefire.application.builder.CopyPasteBuilder;
import net.jalbetro.minefire.application.builder.FloorBuilder;
import net.jalbetro.minefire.application.builder.StairBuilder;
import net.jalbetro.minefire.application.helpers.BuildMemory;
import net.jalbetro.minefire.application.helpers.BuilderChatManager;
import net.jalbetro.minefire.application.helpers.ClipboardMemory;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The Builder menu opened with B: one row of controls for each section that the help pages name.
 * Typed values and chosen files are static, so they survive reopening until the world is left.
 */
public class BuilderToolScreen extends class_437 {
    private static final String[] SECTIONS = {"Blueprint", "Building", "Copy & Paste", "Models"};
    /**
     * Fields of the latest build. A rebuilt menu starts from their text, and F reads the block
     * field after the menu is closed.
     */
    private static class_342 sizeField, blockField, stepsField, modelNameField;
    private static String chosenBlueprint = "", chosenModel = "";
    private List<String> blueprintFiles, modelFiles;

    public BuilderToolScreen() {
        super(class_2561.method_30163("Builder Menu"));
    }

    public static void resetSessionState() {
        sizeField = blockField = stepsField = modelNameField = null;
        chosenBlueprint = chosenModel = "";
    }

    public static String getLastBlockInputValue() {
        return blockField == null ? "stone" : blockField.method_1882();
    }

    @Override
    protected void method_25426() {
        int left = this.field_22789 / 2 - 180;
        int y = this.field_22790 / 2 - 84;

        // Blueprint: file choice, size, Load Blueprint (BlueprintBuilder closes the menu itself)
        blueprintFiles = listFiles(new File(field_22787.field_1697, "blueprints"));
        chosenBlueprint = pick(blueprintFiles, chosenBlueprint);
        method_37063(class_4185.method_46430(label(chosenBlueprint), b -> b.method_25355(label(chosenBlueprint = next(blueprintFiles, chosenBlueprint))))
                .method_46434(left, y, 150, 20)
                .method_46431());
        sizeField = field(left + 155, y, 40, "Size", sizeField, "10");
        method_37063(class_4185.method_46430(class_2561.method_30163("Load Blueprint"), new BlueprintBuilder(field_22787, () -> chosenBlueprint, sizeField, this))
                .method_46434(left + 200, y, 100, 20)
                .method_46431());

        // Building
        y += 44;
        blockField = field(left, y, 80, "Block", blockField, "stone");
        button("Set Block", left + 85, y, 60, () -> MineFireClient.triggerSetBlockAction(field_22787));
        button("Add Ceiling", left + 150, y, 65, () -> FloorBuilder.buildSmartFloor(field_22787, blockField.method_1882()));
        stepsField = field(left + 220, y, 30, "Steps", stepsField, "5");
        button("Add Stairs", left + 255, y, 60, this::addStairs);
        button("Undo", left + 320, y, 40, () -> MineFireClient.triggerUndoAction(field_22787));

        // Copy & Paste
        y += 44;
        button("Copy", left, y, 80, () -> CopyPasteBuilder.copySelection(field_22787));
        button("Rotate", left + 85, y, 80, () -> {
            // The outline drawn by ClipboardRenderer follows the clipboard's quarter turns.
            BuilderChatManager.sendQuietBuilderCommand(field_22787, "/rotate 90");
            ClipboardMemory.rotation = (ClipboardMemory.rotation + 90) % 360;
        });
        button("Paste", left + 170, y, 80, () -> CopyPasteBuilder.pasteSelection(field_22787));

        // Models: name, Save, schematic choice, Refresh, Paste
        y += 44;
        modelNameField = field(left, y, 80, "Name", modelNameField, "");
        button("Save", left + 85, y, 45, this::saveModel);
        modelFiles = listFiles(schematicsDir());
        chosenModel = pick(modelFiles, chosenModel);
        class_4185 modelChoice = method_37063(class_4185.method_46430(label(chosenModel), b -> b.method_25355(label(chosenModel = next(modelFiles, chosenModel))))
                .method_46434(left + 135, y, 100, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_30163("Refresh"), b -> {
                    modelFiles = listFiles(schematicsDir());
                    modelChoice.method_25355(label(chosenModel = pick(modelFiles, chosenModel)));
                })
                .method_46434(left + 240, y, 55, 20)
                .method_46431());
        button("Paste", left + 300, y, 60, this::pasteModel);
    }

    // A button that runs its action and then closes the menu.
    private void button(String text, int x, int y, int width, Runnable action) {
        method_37063(class_4185.method_46430(class_2561.method_30163(text), b -> {
                    action.run();
                    this.method_25419();
                })
                .method_46434(x, y, width, 20)
                .method_46431());
    }

    // A text field holding the text of the previous build's field, or def on the first build.
    private class_342 field(int x, int y, int width, String text, class_342 previous, String def) {
        class_342 field = new class_342(this.field_22793, x, y, width, 20, class_2561.method_30163(text));
        field.method_1852(previous == null ? def : previous.method_1882());
        return method_37063(field);
    }

    private void addStairs() {
        int steps;
        try {
            steps = Integer.parseInt(stepsField.method_1882().trim());
        } catch (NumberFormatException e) {
            message("§cError: Please enter a number of steps!");
            return;
        }
        StairBuilder.buildMarkedStairs(field_22787, steps);
    }

    private void saveModel() {
        String name = modelNameField.method_1882().trim();
        if (name.isEmpty()) {
            message("§cError: Please enter a model name!");
            return;
        }
        CopyPasteBuilder.copySelection(field_22787);
        // copySelection copies only with both marks set; otherwise it has told the player already.
        if (BuildMemory.START_POS != null && BuildMemory.DIR_POS != null) {
            BuilderChatManager.sendQuietBuilderCommand(field_22787, "/schem save " + name);
        }
    }

    private void pasteModel() {
        if (chosenModel.isEmpty()) {
            message("§cNo model files found in schematics folder!");
            return;
        }
        // The model replaces the clipboard only when there is a target; pasteSelection reports a
        // missing one.
        if (BuildMemory.START_POS != null) {
            String name = chosenModel.endsWith(".schem") ? chosenModel.substring(0, chosenModel.length() - 6) : chosenModel;
            BuilderChatManager.sendQuietBuilderCommand(field_22787, "/schem load " + name);
        }
        CopyPasteBuilder.pasteSelection(field_22787);
    }

    private void message(String text) {
        if (field_22787.field_1724 != null) {
            field_22787.field_1724.method_7353(class_2561.method_30163(text), true);
        }
    }

    private File schematicsDir() {
        return new File(field_22787.field_1697, "config/worldedit/schematics");
    }

    // File names in the folder, sorted; a missing folder gives none.
    private static List<String> listFiles(File dir) {
        File[] files = dir.listFiles(File::isFile);
        return files == null ? List.of() : Arrays.stream(files).map(File::getName).sorted().toList();
    }

    // Keeps the remembered choice while its file is listed, else the first file ("" for none).
    private static String pick(List<String> files, String chosen) {
        return files.contains(chosen) ? chosen : files.isEmpty() ? "" : files.get(0);
    }

    private static String next(List<String> files, String chosen) {
        return files.isEmpty() ? "" : files.get((files.indexOf(chosen) + 1) % files.size());
    }

    private static class_2561 label(String fileName) {
        return class_2561.method_30163(fileName.isEmpty() ? "(none)" : fileName);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Each section's label sits 12 px above its row of controls.
        for (int i = 0; i < SECTIONS.length; i++) {
            context.method_27534(this.field_22793, class_2561.method_30163(SECTIONS[i]), this.field_22789 / 2, this.field_22790 / 2 - 96 + 44 * i, 0xFFFFFF);
        }
    }
}
