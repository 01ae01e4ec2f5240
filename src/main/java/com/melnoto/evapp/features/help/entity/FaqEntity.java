package com.melnoto.evapp.features.help.entity;

import q.d_2;

import s6.b_2;

/**
 * Every field is a String, sortOrder included, so comparing sortOrder values as text puts "10"
 * before "9".
 */
public final class FaqEntity {

    @b_2("answer")
    private String answer;

    @b_2("effectiveFromDate")
    private String effectiveFromDate;

    @b_2("id")
    private String id;

    @b_2("question")
    private String question;

    @b_2("sortOrder")
    private String sortOrder;

    /**
     * The parameter order (question, answer, sortOrder, id, effectiveFromDate) differs from the
     * field order. All five are Strings, so swapped arguments still compile.
     */
    public FaqEntity(String question, String answer, String sortOrder, String id, String effectiveFromDate) {
        d_2.j(question, "question");
        d_2.j(answer, "answer");
        d_2.j(sortOrder, "sortOrder");
        d_2.j(id, "id");
        d_2.j(effectiveFromDate, "effectiveFromDate");
        this.question = question;
        this.answer = answer;
        this.sortOrder = sortOrder;
        this.id = id;
        this.effectiveFromDate = effectiveFromDate;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getEffectiveFromDate() {
        return this.effectiveFromDate;
    }

    public final String getId() {
        return this.id;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    /**
     * The setters pass "<set-?>" to d_2.j, not the parameter name.
     */
    public final void setAnswer(String answer) {
        d_2.j(answer, "<set-?>");
        this.answer = answer;
    }

    public final void setEffectiveFromDate(String effectiveFromDate) {
        d_2.j(effectiveFromDate, "<set-?>");
        this.effectiveFromDate = effectiveFromDate;
    }

    public final void setId(String id) {
        d_2.j(id, "<set-?>");
        this.id = id;
    }

    public final void setQuestion(String question) {
        d_2.j(question, "<set-?>");
        this.question = question;
    }

    public final void setSortOrder(String sortOrder) {
        d_2.j(sortOrder, "<set-?>");
        this.sortOrder = sortOrder;
    }
}
