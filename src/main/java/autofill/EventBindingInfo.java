/*
 * Keeps the name, rule list, option list and path of an event binding. The other constructor
 * arguments are not stored in any field.
 */
package autofill;

import com.facebook.appevents.codeless.internal.EventBinding.ActionType;
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod;

import java.util.ArrayList;
import java.util.List;

public final class EventBindingInfo {
    public final String name;
    /**
     * Holds the caller's list as passed. The constructor makes no copy, so later changes to that
     * list show up here.
     */
    public final List ruleList;
    public final List optionList;
    public final String path;

    public EventBindingInfo(String name, MappingMethod method, ActionType type, String appVersion, ArrayList ruleList, ArrayList optionList, String componentId, String pathType, String path) {
        this.name = name;
        this.ruleList = ruleList;
        this.optionList = optionList;
        this.path = path;
    }
}
