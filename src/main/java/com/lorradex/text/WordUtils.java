package com.lorradex.text;

import com.lorradex.word.Word;

import java.util.List;

public final class WordUtils {
    private WordUtils() {
    }

    /**
     * The index of the first word equal to the given one, or -1.
     */
    public static int indexOf(List<Word> words, Word word) {
        return words == null ? -1 : words.indexOf(word);
    }
}
