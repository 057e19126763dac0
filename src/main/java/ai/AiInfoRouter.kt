package ai

/** What the meeting details card reads of the AI assistant: the assistant's usage feature. */
typealias AiInfoRouter = upgrade.UpgradeFeature
