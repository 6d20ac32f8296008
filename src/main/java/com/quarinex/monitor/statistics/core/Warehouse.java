package com.quarinex.monitor.statistics.core;

import com.quarinex.monitor.model.EventInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event rules in force, by page class name. The loaders replace the whole map.
 */
public class Warehouse {

    public static volatile Map<String, List<EventInfo>> events = new HashMap<>();
}
