// Stand-in for Minecraft's CommandManager (net.minecraft.class_2170): records commands, runs none.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2170 {
    public record ExecutedCommand(class_2168 source, String command) {
    }

    public final List<ExecutedCommand> executed = new ArrayList<>();

    public void method_44252(class_2168 source, String command) {
        String text = command.startsWith("/") ? command.substring(1) : command;
        executed.add(new ExecutedCommand(source, text));
    }
}
