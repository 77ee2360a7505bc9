/*
 * Part of the API server stand-in: the question bank. The filter menus of the papers, the papers
 * filtered and paged, the practice type tree, and the knowledge tree under a type (menus.json,
 * practice.json, and the papers and courses of the Store).
 */
package com.velridex.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PaperRoutes {
    private static final String BASE = "/appManage/app/exam/u/";

    /** A paper type of the type menu, as the app's PaperTypeListBean reads it. */
    static class PaperType {
        String id;
        String label;
        String value;
        String type;
        String description;
        int sort;
    }

    /** The menus that are not made of papers or courses: areas, years and paper types. */
    static class Menus {
        List<String> areas;
        List<String> years;
        List<PaperType> paperTypes;
    }

    /** A node of the type tree or of a knowledge tree, as PracticeTabModel and ChildBeanX read it. */
    static class Node {
        String id;
        String title;
        int isNnext;
        String pId;
        List<Node> child;
    }

    /** The type tree, and the knowledge trees whose roots name their type by pId. */
    static class Practice {
        List<Node> types;
        List<Node> knowledge;
    }

    private final Store store;
    private final Menus menus = Store.read("menus.json", Menus.class);
    private final Practice practice = Store.read("practice.json", Practice.class);

    PaperRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route(BASE + "queryMap", this::queryMap);
        server.route(BASE + "paperList", this::paperList);
        server.route(BASE + "exTypeTree", params -> practice.types);
        server.route(BASE + "exKnowTree", this::knowTree);
    }

    /** Areas and years each as one comma-joined string, the paper types and the courses. */
    private Object queryMap(Map<String, String> params) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("areaList", Collections.singletonList(String.join(",", menus.areas)));
        data.put("yearList", Collections.singletonList(String.join(",", menus.years)));
        data.put("paperTypeList", menus.paperTypes);
        data.put("courseList", store.courses);
        return data;
    }

    /**
     * The papers of the area, year, type and course that contain the title keyword (an empty
     * field filters nothing), page pageNo of pageSize papers.
     */
    private Object paperList(Map<String, String> params) throws ApiServer.ApiException {
        int pageNo = positive(params.get("pageNo"), 1);
        int pageSize = positive(params.get("pageSize"), 20);
        String title = field(params, "paperTitle");
        List<Store.Paper> found = new ArrayList<>();
        for (Store.Paper paper : store.papers) {
            if (matches(params, "areaName", paper.areaName) && matches(params, "yearStr", String.valueOf(paper.yearStr))
                    && matches(params, "paperType", paper.paperType) && matches(params, "courseId", paper.courseId)
                    && paper.paperTitle.contains(title)) {
                found.add(paper);
            }
        }
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, found.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("count", found.size());
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("firstResult", from);
        page.put("maxResults", pageSize);
        page.put("list", found.subList(from, Math.min(from + pageSize, found.size())));
        return page;
    }

    /** The knowledge trees of the type (a tab's child or grandchild) with the posted id. */
    private Object knowTree(Map<String, String> params) throws ApiServer.ApiException {
        String id = field(params, "id");
        if (id.isEmpty()) {
            throw new ApiServer.ApiException("请选择练习分类");
        }
        if (!contains(practice.types, id)) {
            throw new ApiServer.ApiException("练习分类不存在");
        }
        List<Node> trees = new ArrayList<>();
        for (Node root : practice.knowledge) {
            if (id.equals(root.pId)) {
                trees.add(root);
            }
        }
        return trees;
    }

    private static boolean contains(List<Node> nodes, String id) {
        for (Node node : nodes) {
            if (node.id.equals(id) || (node.child != null && contains(node.child, id))) {
                return true;
            }
        }
        return false;
    }

    private static String field(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    private static boolean matches(Map<String, String> params, String name, String value) {
        String wanted = field(params, name);
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static int positive(String text, int otherwise) throws ApiServer.ApiException {
        if (text == null || text.trim().isEmpty()) {
            return otherwise;
        }
        try {
            int number = Integer.parseInt(text.trim());
            if (number > 0) {
                return number;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new ApiServer.ApiException("分页参数有误");
    }
}
