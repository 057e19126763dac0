package videostatus

interface VideoStatusModel
