// Stand-in for Cobblemon's MoveSet (com.cobblemon.mod.common.api.moves.MoveSet): four move slots.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.List;

public class MoveSet {
    public static final int MOVE_COUNT = 4;
    private final Move[] moves = new Move[MOVE_COUNT];

    public Move get(int index) {
        return index >= 0 && index < MOVE_COUNT ? moves[index] : null;
    }

    public void setMove(int index, Move move) {
        moves[index] = move;
    }

    // The moves in slot order, empty slots left out.
    public List<Move> getMoves() {
        List<Move> list = new ArrayList<>();
        for (Move move : moves) {
            if (move != null) {
                list.add(move);
            }
        }
        return list;
    }
}
