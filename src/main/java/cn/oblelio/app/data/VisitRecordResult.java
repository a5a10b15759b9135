package cn.oblelio.app.data;

import java.util.List;

public class VisitRecordResult extends VisitByData {
    private int totalPages;
    private List<VisitByInfo> visitRecordsByMe;

    public int getTotalPages() {
        return totalPages;
    }

    public List<VisitByInfo> getVisitRecordsByMe() {
        return visitRecordsByMe;
    }
}
