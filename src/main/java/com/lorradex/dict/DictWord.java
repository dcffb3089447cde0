package com.lorradex.dict;

/**
 * A dictionary entry; entries sort by priority, the lowest number first.
 */
public class DictWord implements Comparable<DictWord> {
    private final String name;
    private final int priority;

    public DictWord(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(DictWord other) {
        return Integer.compare(priority, other.priority);
    }
}
