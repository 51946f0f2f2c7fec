package attribution

/** [app.branch.BranchEventType] under the name some callers use. */
typealias StandardEvent = app.branch.BranchEventType
