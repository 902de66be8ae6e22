// Stand-in for WorldEdit's LocalSession: a player's selection, clipboard and history.
package com.sk89q.worldedit;

import com.sk89q.worldedit.extension.platform.Actor;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class LocalSession {
    public class_2338 standinPos1;
    public class_2338 standinPos2;
    /** Block offsets relative to the player's block position at copy time. */
    public Map<class_2338, class_2680> standinClipboard;
    private final Deque<EditSession> history = new ArrayDeque<>();

    public EditSession createEditSession(Actor actor) {
        return new EditSession(actor.standinWorld());
    }

    public void remember(EditSession editSession) {
        history.push(editSession);
    }

    /** Removes and returns the last remembered edit, or null when there is none. */
    public EditSession standinPopHistory() {
        return history.poll();
    }
}
