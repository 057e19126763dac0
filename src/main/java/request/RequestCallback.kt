package request

interface RequestCallback<T>
