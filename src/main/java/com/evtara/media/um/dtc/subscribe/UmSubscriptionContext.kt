/*
 * Two subscription contexts a flow can run in: managing a subscription, or subscribing.
 */
package com.evtara.media.um.dtc.subscribe

enum class UmSubscriptionContext {
    MANAGE_SUBSCRIPTION,
    SUBSCRIBE
}
