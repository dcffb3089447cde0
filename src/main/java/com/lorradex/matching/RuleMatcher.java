/*
 * Decides whether a word matches within a segment: a zero flag at the word's position in the
 * segment accepts it at once, otherwise the word must share its name with whichever dictionary
 * entry sorts first.
 */
package com.lorradex.matching;

import android.text.TextUtils;

import com.lorradex.text.WordUtils;
import com.lorradex.dict.DictWord;
import com.lorradex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@com.lorradex.meta.Tag(codes = {0, 1, 1484, 13})
public class RuleMatcher implements Matcher {

    @Override
    public boolean match(com.lorradex.segment.Segment segment, com.lorradex.word.Word word, List<DictWord> coreDictWordList) {
        if (word == null || segment == null) {
            return false;
        }

        int index = WordUtils.indexOf(segment.getWords(), word);
        // A flag of 0 at the word's position short-circuits to true, so the dictionary list is
        // consulted only for nonzero flags.
        boolean chs = segment.getFlags().flagAt(index) == 0;
        if (chs) {
            return true;
        }
        return matchesTopPriority(word, coreDictWordList);
    }

    /**
     * Checks whether the word's name equals the name of the first entry of the sorted list.
     */
    public boolean matchesTopPriority(com.lorradex.word.Word word, List<DictWord> wordList) {
        if (null == word) {
            return false;
        }
        String itemName = word.getName();
        if (TextUtils.isEmpty(itemName)) {
            return false;
        }
        if (!word.isMatchable()) {
            return false;
        }
        if (CollectionUtils.isEmpty(wordList)) {
            return false;
        }
        // Sorting a copy keeps the caller's list order untouched.
        List<DictWord> coreDictWordList = new ArrayList<DictWord>();
        coreDictWordList.addAll(wordList);
        // Uses DictWord's natural ordering, so index 0 is the lowest entry under that order.
        Collections.sort(coreDictWordList);
        if (CollectionUtils.isEmptyList(coreDictWordList)) {
            return false;
        }
        DictWord coreDictWord = coreDictWordList.get(0);
        // Exact, case-sensitive comparison: "Tea" against a top entry "tea" returns false.
        if (word.getName().equals(coreDictWord.getName())) {
            return true;
        }
        return false;
    }

}
