// Stand-in for Minecraft's Component: text with appended siblings; a translatable text is looked up when it is made (one language).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.contents.PlainTextContents;

public interface Component {
    ComponentContents getContents();

    List<Component> getSiblings();

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent translatable(String key, Object... args) {
        return literal(I18n.get(key, args));
    }

    default String getString() {
        StringBuilder text = new StringBuilder(getContents().text());
        getSiblings().forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /** Each non-empty piece of text, this one's then its siblings', as a component of its own. */
    default List<Component> toFlatList() {
        List<Component> flat = new ArrayList<>();
        if (!getContents().text().isEmpty()) {
            flat.add(literal(getContents().text()));
        }
        getSiblings().forEach(sibling -> flat.addAll(sibling.toFlatList()));
        return flat;
    }
}
