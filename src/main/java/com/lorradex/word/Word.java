/*
 * Immutable word with a name and a matchable flag. Equality and hash use only the name, so words
 * differing only in matchable are equal.
 */
package com.lorradex.word;

import java.util.Objects;

/**
 * A word of a segment; words with the same name are equal.
 */
public class Word {
    private final String name;
    private final boolean matchable;

    public Word(String name, boolean matchable) {
        this.name = name;
        this.matchable = matchable;
    }

    public String getName() {
        return name;
    }

    public boolean isMatchable() {
        return matchable;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two words with null names equal.
        return o instanceof Word && Objects.equals(name, ((Word) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
