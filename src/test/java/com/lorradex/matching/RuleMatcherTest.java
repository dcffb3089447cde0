package com.lorradex.matching;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorradex.dict.DictWord;
import com.lorradex.segment.Segment;
import com.lorradex.word.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuleMatcherTest {
    private final Word rain = new Word("下雨", true);
    private final Word sun = new Word("晴", true);
    private final Segment segment = new Segment(Arrays.asList(sun, rain), new int[] {0, 1});
    private final List<DictWord> dict = Arrays.asList(new DictWord("阴", 2), new DictWord("下雨", 1));

    @Test
    public void flaggedWordMatchesOnlyTheTopPriorityEntry() {
        RuleMatcher matcher = new RuleMatcher();
        // a zero flag accepts the word without the dictionary
        assertTrue(matcher.match(segment, sun, dict));
        // "下雨" has priority 1, the lowest, so it is the top entry
        assertTrue(matcher.match(segment, rain, dict));
        assertFalse(matcher.match(segment, rain, Arrays.asList(new DictWord("阴", 0), new DictWord("下雨", 1))));
        // not matchable, or not in the segment and no top entry: a miss
        assertFalse(matcher.match(segment, new Word("下雨", false), dict));
        assertFalse(matcher.match(segment, new Word("雪", true), dict));
        assertFalse(matcher.match(null, rain, dict));
    }
}
