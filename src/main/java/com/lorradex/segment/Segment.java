package com.lorradex.segment;

import com.lorradex.word.Word;

import java.util.List;

/**
 * A run of words with one flag per word.
 */
public class Segment {
    private final List<Word> words;
    private final Flags flags;

    public Segment(List<Word> words, int[] flags) {
        this.words = words;
        this.flags = new Flags(flags);
    }

    public List<Word> getWords() {
        return words;
    }

    public Flags getFlags() {
        return flags;
    }

    public static class Flags {
        private final int[] values;

        Flags(int[] values) {
            this.values = values;
        }

        /**
         * The flag of the word at index; -1 where there is none.
         */
        public int flagAt(int index) {
            return index >= 0 && index < values.length ? values[index] : -1;
        }
    }
}
