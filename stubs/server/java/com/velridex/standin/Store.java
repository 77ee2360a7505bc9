/*
 * Part of the API server stand-in: the data it serves and keeps, read from its data files
 * (stubs/server/data, on the class path under /standin) and changed by the requests.
 */
package com.velridex.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {
    /** A member, as the app's UserEntity reads it. */
    public static class User {
        String id;
        String nickname;
        String account;
        String avatar;
        int loginType;
        int vip;
        boolean isVip;
        String vipEndTime;
    }

    /** A study record or a favourite of a member: a course on a day. */
    public static class Record {
        String id;
        String memberId;
        String createDate;
        String recordType;
        String type;
        String name;
        String img;
    }

    /** A course (科目), with its picture. */
    public static class Course {
        String id;
        String name;
        String img;
    }

    /** An exam paper, as the app's PaperListModel reads it. */
    public static class Paper {
        String id;
        String paperId;
        String paperTitle;
        String areaName;
        int yearStr;
        String paperType;
        String courseId;
        String courseName;
        int topicNum;
        int totalScore;
        String createDate;
    }

    final List<User> users = read("users.json", new TypeToken<List<User>>() {
    }.getType());
    final List<Course> courses = read("courses.json", new TypeToken<List<Course>>() {
    }.getType());
    final List<Paper> papers = read("papers.json", new TypeToken<List<Paper>>() {
    }.getType());
    final List<Record> records = new ArrayList<>();
    private int nextId = 1000;

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    synchronized User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    Course courseById(String id) {
        for (Course course : courses) {
            if (course.id.equals(id)) {
                return course;
            }
        }
        return null;
    }

    Paper paperById(String id) {
        for (Paper paper : papers) {
            if (paper.id.equals(id)) {
                return paper;
            }
        }
        return null;
    }

    static <T> T read(String file, Type type) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/standin/" + file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data file " + file, e);
        }
    }
}
