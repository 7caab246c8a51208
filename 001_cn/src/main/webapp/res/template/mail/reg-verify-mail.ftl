<p>${email}:</p>
<p><a href="${base_url}pc/register/userRegister_active.action?vk=${vk}">${base_url}pc/register/userRegister_active.action?vk=${vk}</a></p>
<p>${last}</p>
