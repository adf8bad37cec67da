/*
 * Holds one row of the Widget table: the widget id, its module id and a position. All three are
 * boxed, so any of them can be null.
 */
package com.appyet.data;

public class Widget {
    private Long widgetId;
    private Long moduleId;
    private Long position;

    public Long getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(Long widgetId) {
        this.widgetId = widgetId;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
