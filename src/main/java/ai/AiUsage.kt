package ai

typealias AiUsage = aiusage.AiUsage
