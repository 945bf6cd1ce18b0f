/*
 * Holds one SuggestionOptionInfo in info on top of BaseData. That nested type groups four values,
 * read and written only through plain getters and setters: the strings idkey, content and qqgroup,
 * and a list of strings in item.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestionOptionData extends BaseData {

    private static final long serialVersionUID = -8815902073634968979L;

    private SuggestionOptionInfo info;

    public SuggestionOptionInfo getInfo() {
        return info;
    }

    public void setInfo(SuggestionOptionInfo info) {
        this.info = info;
    }

    /**
     * Serializable because it sits in a non-transient field of the enclosing object; Java
     * serialization would otherwise stop with NotSerializableException.
     */
    public static class SuggestionOptionInfo implements Serializable {
        private static final long serialVersionUID = 3822689559276708439L;

        private String idkey;
        private String content;
        private String qqgroup;
        /**
         * Null until setItem runs; the stored list is the caller's own, so later changes to it
         * show through getItem.
         */
        private List<String> item;

        public String getIdkey() {
            return idkey;
        }

        public void setIdkey(String idkey) {
            this.idkey = idkey;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getQqgroup() {
            return qqgroup;
        }

        public void setQqgroup(String qqgroup) {
            this.qqgroup = qqgroup;
        }

        public List<String> getItem() {
            return item;
        }

        public void setItem(List<String> item) {
            this.item = item;
        }
    }

}
