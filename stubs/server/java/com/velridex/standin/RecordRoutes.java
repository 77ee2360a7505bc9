/*
 * Part of the API server stand-in: study records and favourites of a member (Store.records), and
 * the course details they open. The seed records (records.json) name their day as days before
 * the server started and their courses by id; name and picture are the course's.
 */
package com.velridex.standin;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RecordRoutes {
    private static final String BASE = "/appManage/app/";
    private final Store store;

    /** One day's records of a member in records.json. */
    private static class Seed {
        String memberId;
        int daysAgo;
        String recordType;
        String type;
        List<String> ids;
    }

    RecordRoutes(Store store) {
        this.store = store;
        List<Seed> seeds = Store.read("records.json", new TypeToken<List<Seed>>() {
        }.getType());
        for (Seed seed : seeds) {
            for (String id : seed.ids) {
                Store.Course course = store.courseById(id);
                Store.Record record = new Store.Record();
                record.id = id;
                record.memberId = seed.memberId;
                record.createDate = LocalDate.now().minusDays(seed.daysAgo).toString();
                record.recordType = seed.recordType;
                record.type = seed.type;
                record.name = course.name;
                record.img = course.img;
                store.records.add(record);
            }
        }
    }

    void register(ApiServer server) {
        server.route(BASE + "record/u/recordList", this::recordList);
        server.route(BASE + "record/u/deleteRecord", this::deleteRecord);
        server.route(BASE + "course/u/courseInfo", this::courseInfo);
    }

    /**
     * A page of the member's records of one kind (recordType, type) on createDate (empty: every
     * day), newest first: later days first, and on one day the last added first.
     */
    private Object recordList(Map<String, String> params) throws ApiServer.ApiException {
        String memberId = params.get("memberId");
        if (memberId == null || store.userById(memberId) == null) {
            throw new ApiServer.ApiException("请先登录");
        }
        String date = params.getOrDefault("createDate", "");
        int pageNo = number(params.get("pageNo"), 1);
        int pageSize = number(params.get("pageSize"), 10);
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (store) {
            List<Store.Record> found = new ArrayList<>();
            for (int i = store.records.size() - 1; i >= 0; i--) {
                Store.Record r = store.records.get(i);
                if (r.memberId.equals(memberId) && r.recordType.equals(params.get("recordType"))
                        && r.type.equals(params.get("type")) && (date.isEmpty() || date.equals(r.createDate))) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparing((Store.Record r) -> r.createDate).reversed());
            for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", found.get(i).id);
                row.put("name", found.get(i).name);
                row.put("img", found.get(i).img);
                rows.add(row);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("count", found.size());
            page.put("pageNo", pageNo);
            page.put("pageSize", pageSize);
            page.put("list", rows);
            return page;
        }
    }

    /**
     * Removes the member's favourite (recordType "2") of that course. The app sends only the id,
     * and its one caller that is reached, CollectionActivity, deletes favourites; study records
     * stay.
     */
    private Object deleteRecord(Map<String, String> params) throws ApiServer.ApiException {
        String memberId = params.get("memberId");
        String id = params.get("id");
        synchronized (store) {
            boolean removed = store.records.removeIf(r -> r.memberId.equals(memberId) && r.id.equals(id) && "2".equals(r.recordType));
            if (!removed) {
                throw new ApiServer.ApiException("记录不存在");
            }
        }
        return "删除成功";
    }

    /** The course of that id: its id, name and picture. */
    private Object courseInfo(Map<String, String> params) throws ApiServer.ApiException {
        Store.Course course = store.courseById(params.getOrDefault("id", ""));
        if (course == null) {
            throw new ApiServer.ApiException("课程不存在");
        }
        return course;
    }

    private static int number(String text, int fallback) throws ApiServer.ApiException {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            int n = Integer.parseInt(text);
            if (n < 1) {
                throw new ApiServer.ApiException("分页参数错误");
            }
            return n;
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiException("分页参数错误");
        }
    }
}
