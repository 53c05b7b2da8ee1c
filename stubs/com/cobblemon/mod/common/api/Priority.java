// Stand-in for Cobblemon's event subscription priority (com.cobblemon.mod.common.api.Priority).
package com.cobblemon.mod.common.api;

public enum Priority {
    NORMAL
}
