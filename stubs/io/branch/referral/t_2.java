// Stand-in for the attribution SDK's request paths (Branch), under the short name the files call.
package io.branch.referral;

public enum t_2 {
    TrackStandardEvent, TrackCustomEvent
}
