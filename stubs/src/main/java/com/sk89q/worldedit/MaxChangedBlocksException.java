// Stand-in for WorldEdit's MaxChangedBlocksException: an edit went past its block limit (there is no limit here).
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {
    public MaxChangedBlocksException(String message) {
        super(message);
    }
}
