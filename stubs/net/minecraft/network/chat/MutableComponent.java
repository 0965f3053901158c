// Stand-in for Minecraft's MutableComponent; styles are not drawn here, so withStyle keeps none.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Keeps no style and returns itself, whereas Minecraft's withStyle applies the formatting to
     * the component's style.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }
}
