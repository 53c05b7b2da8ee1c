// Stand-in for Cobblemon's Move (com.cobblemon.mod.common.api.moves.Move): a known move with its PP.
package com.cobblemon.mod.common.api.moves;

public class Move {
    private final String name;
    private final int maxPp;
    private int currentPp;

    public Move(String name, int maxPp) {
        this.name = name;
        this.maxPp = maxPp;
        this.currentPp = maxPp;
    }

    public String getName() {
        return name;
    }

    public int getCurrentPp() {
        return currentPp;
    }

    public void setCurrentPp(int currentPp) {
        this.currentPp = Math.max(0, Math.min(maxPp, currentPp));
    }

    public int getMaxPp() {
        return maxPp;
    }
}
