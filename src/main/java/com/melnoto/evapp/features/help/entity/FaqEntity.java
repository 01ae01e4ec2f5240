/*
 * Holds one FAQ item as five String fields that Gson maps by key, with setters so each field can
 * be replaced after creation. The constructor and every setter reject null through Intrinsics. All
 * values are kept as raw text: effectiveFromDate and sortOrder are not parsed here.
 */
package com.melnoto.evapp.features.help.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FaqEntity {

    @SerializedName("answer")
    private String answer;

    @SerializedName("effectiveFromDate")
    private String effectiveFromDate;

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;

    /**
     * Held as text, so comparing two values as strings puts "10" before "2".
     */
    @SerializedName("sortOrder")
    private String sortOrder;

    /**
     * Gson builds objects of a class with no no-arg constructor without running any constructor.
     * These checks therefore cover only direct construction, and a JSON reply that lacks a key can
     * still leave that field null.
     */
    public FaqEntity(String question, String answer, String sortOrder, String id, String effectiveFromDate) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(effectiveFromDate, "effectiveFromDate");
        this.question = question;
        this.answer = answer;
        this.sortOrder = sortOrder;
        this.id = id;
        this.effectiveFromDate = effectiveFromDate;
    }

    /**
     * Getters return the field as stored; it is known to be non-null only when it came through the
     * constructor or a setter.
     */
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
     * The setters pass "<set-?>" to Intrinsics.checkNotNullParameter, not the parameter name.
     */
    public final void setAnswer(String answer) {
        Intrinsics.checkNotNullParameter(answer, "<set-?>");
        this.answer = answer;
    }

    public final void setEffectiveFromDate(String effectiveFromDate) {
        Intrinsics.checkNotNullParameter(effectiveFromDate, "<set-?>");
        this.effectiveFromDate = effectiveFromDate;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setQuestion(String question) {
        Intrinsics.checkNotNullParameter(question, "<set-?>");
        this.question = question;
    }

    public final void setSortOrder(String sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "<set-?>");
        this.sortOrder = sortOrder;
    }
}
