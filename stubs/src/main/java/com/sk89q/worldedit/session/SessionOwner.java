// Stand-in for WorldEdit's SessionOwner: something a session is kept for, keyed by UUID.
package com.sk89q.worldedit.session;

import java.util.UUID;

public interface SessionOwner {
    UUID standinUuid();
}
