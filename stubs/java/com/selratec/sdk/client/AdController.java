package com.selratec.sdk.client;

/** Stand-in for the selratec ad SDK's loaded-ad controller (no ad is ever loaded here). */
public class AdController {
}
