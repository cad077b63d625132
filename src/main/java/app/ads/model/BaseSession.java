package app.ads.model;

/** The session an ad was delivered in. */
public class BaseSession {
}
