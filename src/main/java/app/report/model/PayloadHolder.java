/*
 * Holds a single public, mutable string payload and has no behavior.
 */
package app.report.model;

/**
 * 载荷容器
 */
public class PayloadHolder {

    public String payload;

}
