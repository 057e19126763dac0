package ai

/** What the meeting details card learns of the AI assistant's usage through the details router. */
interface AiInfoRouter
