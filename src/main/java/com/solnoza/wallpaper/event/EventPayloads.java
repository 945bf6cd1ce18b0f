package com.solnoza.wallpaper.event;

import android.view.View;

/**
 * 事件总线的消息体。EventBus matches a subscriber by the event's class, so every sender and every
 * listener of one kind of news must use the same class from here.
 */
public final class EventPayloads {

    private EventPayloads() {
    }

    /** 动态壁纸下载进度, 0-100; 100 means the file is complete. */
    public static class CountEvent {
        private final int count;

        public CountEvent(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /** A list stopped scrolling (true) or started being dragged (false). */
    public static class FlagEvent {
        private final boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    /** A wallpaper (id) was collected (checked true) or removed from the collection (false). */
    public static class IndexStateEvent {
        private final int index;
        private final boolean checked;

        public IndexStateEvent(int index, boolean checked) {
            this.index = index;
            this.checked = checked;
        }

        public int getIndex() {
            return index;
        }

        public boolean getChecked() {
            return checked;
        }
    }

    /** A special (id) was followed (visible true) or unfollowed (false). */
    public static class PageStateEvent {
        private final int page;
        private final boolean visible;

        public PageStateEvent(int page, boolean visible) {
            this.page = page;
            this.visible = visible;
        }

        public int getPage() {
            return page;
        }

        public boolean getVisible() {
            return visible;
        }
    }

    /** A post (id) was published (selected true) or deleted (false). */
    public static class PositionStateEvent {
        private final int position;
        private final boolean selected;

        public PositionStateEvent(int position, boolean selected) {
            this.position = position;
            this.selected = selected;
        }

        public int getPosition() {
            return position;
        }

        public boolean getSelected() {
            return selected;
        }
    }

    /** The circle home page's guide was dismissed. */
    public static class RefreshEvent {
    }

    /** A user (id) was followed (active true) or unfollowed (false). */
    public static class SelectStateEvent {
        private final int id;
        private final boolean active;

        public SelectStateEvent(int id, boolean active) {
            this.id = id;
            this.active = active;
        }

        public int getId() {
            return id;
        }

        public boolean getActive() {
            return active;
        }
    }

    /** A topic was created; topic lists reload. */
    public static class ShowEvent {
    }

    /** A tag (id) was followed (enabled true) or unfollowed (false). */
    public static class TabStateEvent {
        private final int tab;
        private final boolean enabled;

        public TabStateEvent(int tab, boolean enabled) {
            this.tab = tab;
            this.enabled = enabled;
        }

        public int getTab() {
            return tab;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    /**
     * 搜索壁纸的关键字 (sticky). With selected set, the result page takes the keyword without
     * loading.
     */
    public static class TextEvent {
        private final String text;
        private final boolean selected;

        public TextEvent(String text) {
            this(text, false);
        }

        public TextEvent(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }

        public String getText() {
            return text;
        }

        public boolean getSelected() {
            return selected;
        }
    }

    /** 搜索动态壁纸的关键字 (sticky), as TextEvent for the live-wallpaper result page. */
    public static class TextFlagEvent {
        private final String text;
        private final boolean selected;

        public TextFlagEvent(String text) {
            this(text, false);
        }

        public TextFlagEvent(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }

        public String getText() {
            return text;
        }

        public boolean getSelected() {
            return selected;
        }
    }

    /** Carries a view the guide overlay should now point at. */
    public static class ViewAttachedEvent {
        private final View view;

        public ViewAttachedEvent(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /** Carries the circle home page's title image, for the guide overlay. */
    public static class ViewChangedEvent {
        private final View view;

        public ViewChangedEvent(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /** Carries the first circle post's follow button, for the guide overlay. */
    public static class ViewDetachedEvent {
        private final View view;

        public ViewDetachedEvent(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /** Carries the person page's circle entry, for the guide overlay. */
    public static class ViewHolderEvent {
        private final View view;

        public ViewHolderEvent(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
