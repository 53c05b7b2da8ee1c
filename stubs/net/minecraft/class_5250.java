// Stand-in for Minecraft's MutableText (net.minecraft.class_5250): content, formattings and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formattings = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    // The literal string, or null for translatable text.
    public String getLiteral() {
        return literal;
    }

    // The translation key, or null for literal text.
    public String getTranslationKey() {
        return key;
    }

    public Object[] getArgs() {
        return args.clone();
    }

    // Formattings in the order applied; a new colour replaces the previous one, as a style does.
    public List<class_124> getFormattings() {
        return Collections.unmodifiableList(formattings);
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String string) {
        return method_10852(class_2561.method_43470(string));
    }

    /**
     * RESET is only added to the list here, while Minecraft's style drops all earlier formatting
     * for it.
     */
    public class_5250 method_27692(class_124 formatting) {
        if (formatting.method_543()) {
            formattings.removeIf(class_124::method_543);
        }
        formattings.remove(formatting);
        formattings.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) {
            method_27692(formatting);
        }
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.formattings.addAll(formattings);
        copy.siblings.addAll(siblings);
        return copy;
    }

    // No language is loaded: translatable text shows its key, then its arguments in brackets.
    private String contentString() {
        if (key == null) {
            return literal;
        }
        if (args.length == 0) {
            return key;
        }
        // Minecraft shows no arguments for a key that has no translation.
        return key + Arrays.stream(args)
                .map(a -> a instanceof class_2561 t ? t.getString() : String.valueOf(a))
                .collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contentString());
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }
}
