package com.lorradex.matching;

import com.lorradex.dict.DictWord;
import com.lorradex.segment.Segment;
import com.lorradex.word.Word;

import java.util.List;

/**
 * Decides whether a word of a segment is accepted against the dictionary entries for it.
 */
public interface Matcher {
    boolean match(Segment segment, Word word, List<DictWord> coreDictWordList);
}
