package cn.oblelio.app.data;

import java.util.List;

public class SystemDictionary {
    public static class DictionaryItem {
        private String name;
        private List<DictionaryItem> childDictionaries;

        public String getName() {
            return name;
        }

        public List<DictionaryItem> getChildDictionaries() {
            return childDictionaries;
        }
    }
}
