/*
 * Part of the API server stand-in: answering. The questions of a paper or of a knowledge point
 * (stubs/server/data/topics.json), and committing answers: they are scored against the right
 * answers and the attempt becomes the member's study record of the day for the course.
 */
package com.velridex.standin;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class ExamRoutes {
    private static final String BASE = "/appManage/app/exam/u/";

    /** A knowledge point (a leaf of the practice tree) and the course it belongs to. */
    static class Point {
        String id;
        String title;
        String courseId;
    }

    /** An option of a question or of a sub-question. */
    static class Option {
        String key;
        String value;
    }

    /** A sub-question of a qa or multi question, as the app's MultiItem reads it. */
    static class Sub {
        int sort;
        String subType;
        String subTitle;
        List<Option> subOpList;
        String subAnswer;
        String subAnalysis;
    }

    /** A question, as the app's SelectOptionsListBean reads it, with the paper it belongs to. */
    static class Topic {
        String id;
        String paperId;
        String kpId;
        String score;
        String topicType;
        String title;
        List<Option> selectOptionsList;
        List<Sub> customList;
        String answer;
        String analysis;
    }

    /** One committed answer, as the app's CommitAnswerModel writes it. */
    static class Answer {
        String id;
        String answer;
    }

    static class Data {
        List<Point> points;
        List<Topic> topics;
    }

    private final Store store;
    private final Data data = Store.read("topics.json", Data.class);

    ExamRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route(BASE + "paperTopic", this::paperTopic);
        server.route(BASE + "kpTopic", this::kpTopic);
        server.route(BASE + "commitAnswer", this::commitAnswer);
    }

    /** id: a paper's id. The paper and its questions (QuestionModel). */
    private Object paperTopic(Map<String, String> params) throws ApiServer.ApiException {
        Store.Paper paper = store.paperById(String.valueOf(params.get("id")));
        if (paper == null) {
            throw new ApiServer.ApiException("试卷不存在");
        }
        List<Topic> topics = topicsOf(paper.id, null);
        if (topics.isEmpty()) {
            throw new ApiServer.ApiException("该试卷暂无试题");
        }
        return question(paper, topics);
    }

    /** id: a knowledge point's id. Its questions, under a paper header holding its title. */
    private Object kpTopic(Map<String, String> params) throws ApiServer.ApiException {
        Point point = point(params.get("id"));
        if (point == null) {
            throw new ApiServer.ApiException("知识点不存在");
        }
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("id", point.id);
        paper.put("paperTitle", point.title);
        paper.put("courseId", point.courseId);
        return question(paper, topicsOf(null, point.id));
    }

    /**
     * memberId, id (a paper's or a knowledge point's) and answer (a JSON list of {id, answer}).
     * An mc answer is right when it holds the same keys as the right answer, in any order
     * (the app sends ["A","C"] for "AC"); any other answer when it equals the right answer.
     */
    private Object commitAnswer(Map<String, String> params) throws ApiServer.ApiException {
        Store.User user = store.userById(String.valueOf(params.get("memberId")));
        if (user == null) {
            throw new ApiServer.ApiException("请先登录");
        }
        String id = String.valueOf(params.get("id"));
        Store.Paper paper = store.paperById(id);
        Point point = point(id);
        if (paper == null && point == null) {
            throw new ApiServer.ApiException("试卷不存在");
        }
        List<Topic> topics = paper != null ? topicsOf(id, null) : topicsOf(null, id);
        List<Answer> answers;
        try {
            answers = new Gson().fromJson(params.get("answer"), new TypeToken<List<Answer>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            answers = null;
        }
        if (answers == null) {
            throw new ApiServer.ApiException("答案格式有误");
        }
        int score = 0;
        int rightNum = 0;
        for (Answer answer : answers) {
            Topic topic = null;
            for (Topic t : topics) {
                if (t.id.equals(answer.id)) {
                    topic = t;
                }
            }
            if (topic == null) {
                throw new ApiServer.ApiException("试题不属于该试卷");
            }
            if (isRight(topic, answer.answer)) {
                rightNum++;
                score += Integer.parseInt(topic.score);
            }
        }
        addStudyRecord(user.id, paper != null ? paper.courseId : point.courseId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("score", score);
        result.put("rightNum", rightNum);
        result.put("topicNum", topics.size());
        return result;
    }

    private static boolean isRight(Topic topic, String answer) {
        if (answer == null || answer.isEmpty()) {
            return false;
        }
        if ("mc".equals(topic.topicType)) {
            TreeSet<String> chosen = new TreeSet<>(Arrays.asList(answer.replaceAll("[\\[\\]\"]", "").split(",")));
            TreeSet<String> right = new TreeSet<>(Arrays.asList(topic.answer.split("")));
            return chosen.equals(right);
        }
        return answer.equals(topic.answer);
    }

    /** A study record (recordType 1, type 2) of the course, once per member, day and course. */
    private void addStudyRecord(String memberId, String courseId) {
        Store.Course course = store.courseById(courseId);
        String today = LocalDate.now().toString();
        synchronized (store) {
            for (Store.Record record : store.records) {
                if (record.memberId.equals(memberId) && "1".equals(record.recordType)
                        && record.createDate.equals(today) && record.id.equals(courseId)) {
                    return;
                }
            }
            Store.Record record = new Store.Record();
            record.id = courseId;
            record.memberId = memberId;
            record.createDate = today;
            record.recordType = "1";
            record.type = "2";
            record.name = course.name;
            record.img = course.img;
            store.records.add(record);
        }
    }

    private static Map<String, Object> question(Object paper, List<Topic> topics) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("paper", paper);
        model.put("topicList", topics);
        return model;
    }

    private List<Topic> topicsOf(String paperId, String kpId) {
        List<Topic> topics = new ArrayList<>();
        for (Topic topic : data.topics) {
            if (paperId != null ? paperId.equals(topic.paperId) : kpId.equals(topic.kpId)) {
                topics.add(topic);
            }
        }
        return topics;
    }

    private Point point(String id) {
        for (Point point : data.points) {
            if (point.id.equals(id)) {
                return point;
            }
        }
        return null;
    }
}
