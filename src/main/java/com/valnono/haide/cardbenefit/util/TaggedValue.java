package com.valnono.haide.cardbenefit.util;

/**
 * An event value with the key (an ApiPaths key) that tells subscribers what it carries.
 */
public class TaggedValue<V> {

    private String key;
    private V value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
